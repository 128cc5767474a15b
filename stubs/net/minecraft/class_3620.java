// Stand-in for Minecraft's MapColor (block.MapColor), 1.21.1 intermediary name class_3620.
// The map palette's base colours (id = index in the palette, color = 0xRRGGBB) and the four brightness steps.
package net.minecraft;

public class class_3620 {
    /** CLEAR */
    public static final class_3620 field_16008 = new class_3620(0, 0x000000);
    /** PALE_GREEN */
    public static final class_3620 field_15999 = new class_3620(1, 0x7FB238);
    /** PALE_YELLOW */
    public static final class_3620 field_15986 = new class_3620(2, 0xF7E9A3);
    /** WHITE_GRAY */
    public static final class_3620 field_15979 = new class_3620(3, 0xC7C7C7);
    /** BRIGHT_RED */
    public static final class_3620 field_16002 = new class_3620(4, 0xFF0000);
    /** PALE_PURPLE */
    public static final class_3620 field_16016 = new class_3620(5, 0xA0A0FF);
    /** IRON_GRAY */
    public static final class_3620 field_16005 = new class_3620(6, 0xA7A7A7);
    /** DARK_GREEN */
    public static final class_3620 field_16004 = new class_3620(7, 0x007C00);
    /** WHITE */
    public static final class_3620 field_16022 = new class_3620(8, 0xFFFFFF);
    /** LIGHT_BLUE_GRAY */
    public static final class_3620 field_15976 = new class_3620(9, 0xA4A8B8);
    /** DIRT_BROWN */
    public static final class_3620 field_16000 = new class_3620(10, 0x976D4D);
    /** STONE_GRAY */
    public static final class_3620 field_16023 = new class_3620(11, 0x707070);
    /** WATER_BLUE */
    public static final class_3620 field_16019 = new class_3620(12, 0x4040FF);
    /** OAK_TAN */
    public static final class_3620 field_15996 = new class_3620(13, 0x8F7748);
    /** OFF_WHITE */
    public static final class_3620 field_16025 = new class_3620(14, 0xFFFCF5);
    /** ORANGE */
    public static final class_3620 field_15987 = new class_3620(15, 0xD87F33);
    /** MAGENTA */
    public static final class_3620 field_15998 = new class_3620(16, 0xB24CD8);
    /** LIGHT_BLUE */
    public static final class_3620 field_16024 = new class_3620(17, 0x6699D8);
    /** YELLOW */
    public static final class_3620 field_16010 = new class_3620(18, 0xE5E533);
    /** LIME */
    public static final class_3620 field_15997 = new class_3620(19, 0x7FCC19);
    /** PINK */
    public static final class_3620 field_16030 = new class_3620(20, 0xF27FA5);
    /** GRAY */
    public static final class_3620 field_15978 = new class_3620(21, 0x4C4C4C);
    /** LIGHT_GRAY */
    public static final class_3620 field_15993 = new class_3620(22, 0x999999);
    /** CYAN */
    public static final class_3620 field_16026 = new class_3620(23, 0x4C7F99);
    /** PURPLE */
    public static final class_3620 field_16014 = new class_3620(24, 0x7F3FB2);
    /** BLUE */
    public static final class_3620 field_15984 = new class_3620(25, 0x334CB2);
    /** BROWN */
    public static final class_3620 field_15977 = new class_3620(26, 0x664C33);
    /** GREEN */
    public static final class_3620 field_15995 = new class_3620(27, 0x667F33);
    /** RED */
    public static final class_3620 field_16020 = new class_3620(28, 0x993333);
    /** BLACK */
    public static final class_3620 field_16009 = new class_3620(29, 0x191919);
    /** GOLD */
    public static final class_3620 field_15994 = new class_3620(30, 0xFAEE4D);
    /** DIAMOND_BLUE */
    public static final class_3620 field_15983 = new class_3620(31, 0x5CDBD5);
    /** LAPIS_BLUE */
    public static final class_3620 field_15980 = new class_3620(32, 0x4A80FF);
    /** EMERALD_GREEN */
    public static final class_3620 field_16001 = new class_3620(33, 0x00D93A);
    /** SPRUCE_BROWN */
    public static final class_3620 field_16017 = new class_3620(34, 0x815631);
    /** DARK_RED */
    public static final class_3620 field_16012 = new class_3620(35, 0x700200);
    /** TERRACOTTA_WHITE */
    public static final class_3620 field_16003 = new class_3620(36, 0xD1B1A1);
    /** TERRACOTTA_ORANGE */
    public static final class_3620 field_15981 = new class_3620(37, 0x9F5224);
    /** TERRACOTTA_MAGENTA */
    public static final class_3620 field_15985 = new class_3620(38, 0x95576C);
    /** TERRACOTTA_LIGHT_BLUE */
    public static final class_3620 field_15991 = new class_3620(39, 0x706C8A);
    /** TERRACOTTA_YELLOW */
    public static final class_3620 field_16013 = new class_3620(40, 0xBA8524);
    /** TERRACOTTA_LIME */
    public static final class_3620 field_16018 = new class_3620(41, 0x677535);
    /** TERRACOTTA_PINK */
    public static final class_3620 field_15989 = new class_3620(42, 0xA04D4E);
    /** TERRACOTTA_GRAY */
    public static final class_3620 field_16027 = new class_3620(43, 0x392923);
    /** TERRACOTTA_LIGHT_GRAY */
    public static final class_3620 field_15988 = new class_3620(44, 0x876B62);
    /** TERRACOTTA_CYAN */
    public static final class_3620 field_15990 = new class_3620(45, 0x575C5C);
    /** TERRACOTTA_PURPLE */
    public static final class_3620 field_16029 = new class_3620(46, 0x7A4958);
    /** TERRACOTTA_BLUE */
    public static final class_3620 field_16015 = new class_3620(47, 0x4C3E5C);
    /** TERRACOTTA_BROWN */
    public static final class_3620 field_15992 = new class_3620(48, 0x4C3223);
    /** TERRACOTTA_GREEN */
    public static final class_3620 field_16028 = new class_3620(49, 0x4C522A);
    /** TERRACOTTA_RED */
    public static final class_3620 field_15982 = new class_3620(50, 0x8E3C2E);
    /** TERRACOTTA_BLACK */
    public static final class_3620 field_16007 = new class_3620(51, 0x251610);
    /** DULL_RED */
    public static final class_3620 field_25702 = new class_3620(52, 0xBD3031);
    /** DULL_PINK */
    public static final class_3620 field_25703 = new class_3620(53, 0x943F61);
    /** DARK_CRIMSON */
    public static final class_3620 field_25704 = new class_3620(54, 0x5C191D);
    /** TEAL */
    public static final class_3620 field_25705 = new class_3620(55, 0x167E86);
    /** DARK_AQUA */
    public static final class_3620 field_25706 = new class_3620(56, 0x3A8E8C);
    /** DARK_DULL_PINK */
    public static final class_3620 field_25707 = new class_3620(57, 0x562C3E);
    /** BRIGHT_TEAL */
    public static final class_3620 field_25708 = new class_3620(58, 0x14B485);
    /** DEEPSLATE_GRAY */
    public static final class_3620 field_33532 = new class_3620(59, 0x646464);
    /** RAW_IRON_PINK */
    public static final class_3620 field_33533 = new class_3620(60, 0xD8AF93);
    /** LICHEN_GREEN */
    public static final class_3620 field_33617 = new class_3620(61, 0x7FA796);

    /** id */
    public final int field_16021;
    /** color */
    public final int field_16011;

    /**
     * Unlike the game, this stub keeps no palette. The game's constructor rejects ids outside 0 to
     * 63 and stores each colour in a palette array by id, so a colour can be looked up from a map
     * pixel byte. Here a colour can be reached only through these constants, and no id is checked.
     */
    private class_3620(int id, int color) {
        this.field_16021 = id;
        this.field_16011 = color;
    }

    /** MapColor.Brightness: the shade a map pixel byte's low two bits select; the base colour is scaled by brightness/255. */
    public enum class_6594 {
        /** LOW */
        field_34759(0, 180),
        /** NORMAL */
        field_34760(1, 220),
        /** HIGH */
        field_34761(2, 255),
        /** LOWEST */
        field_34762(3, 135);

        /** id */
        public final int field_34763;
        /** brightness */
        public final int field_34764;

        class_6594(int id, int brightness) {
            this.field_34763 = id;
            this.field_34764 = brightness;
        }
    }
}
