/*
 * Stand-in for the MagicScreenAdapter library (cn.leo.magic.screen.MagicScreenAdapter), which no
 * registry serves here. Only records the design width the screens are laid out for.
 */
package cn.leo.magic.screen;

public class MagicScreenAdapter {
    private static int sDesignWidthInDp;

    private MagicScreenAdapter() {
    }

    public static void initDesignWidthInDp(int designWidthInDp) {
        sDesignWidthInDp = designWidthInDp;
    }
}
