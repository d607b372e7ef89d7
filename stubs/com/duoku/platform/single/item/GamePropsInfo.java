// Stand-in for the Baidu DK SDK's item: the four fields of what is bought, in the order given.
package com.duoku.platform.single.item;

public class GamePropsInfo {
    private final String[] fields;

    public GamePropsInfo(String first, String second, String third, String fourth) {
        fields = new String[] {first, second, third, fourth};
    }

    @Override
    public String toString() {
        return String.join("#", fields);
    }
}
