package pyxis.uzuki.live.mediaresizer;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int font = 2130969121;
        public static final int fontPrimaryText = 2130969123;
        public static final int fontProviderAuthority = 2130969124;
        public static final int fontProviderCerts = 2130969125;
        public static final int fontProviderFetchStrategy = 2130969126;
        public static final int fontProviderFetchTimeout = 2130969127;
        public static final int fontProviderPackage = 2130969128;
        public static final int fontProviderQuery = 2130969129;
        public static final int fontSecondaryText = 2130969131;
        public static final int fontStyle = 2130969132;
        public static final int fontWeight = 2130969134;
        public static final int textExtraSpace = 2130969778;
        public static final int textPrimary = 2130969794;
        public static final int textPrimaryColor = 2130969795;
        public static final int textPrimarySize = 2130969796;
        public static final int textPrimaryStyle = 2130969797;
        public static final int textSecondary = 2130969798;
        public static final int textSecondaryColor = 2130969799;
        public static final int textSecondarySize = 2130969800;
        public static final int textSecondaryStyle = 2130969801;
    }

    public static final class bool {
        private bool() {}

        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class color {
        private color() {}

        public static final int notification_action_color_filter = 2131100411;
        public static final int notification_icon_bg_color = 2131100412;
        public static final int ripple_material_light = 2131100431;
        public static final int secondary_text_default_material_light = 2131100433;
    }

    public static final class dimen {
        private dimen() {}

        public static final int combined_text_view_default_size = 2131165375;
        public static final int compat_button_inset_horizontal_material = 2131165376;
        public static final int compat_button_inset_vertical_material = 2131165377;
        public static final int compat_button_padding_horizontal_material = 2131165378;
        public static final int compat_button_padding_vertical_material = 2131165379;
        public static final int compat_control_corner_material = 2131165380;
        public static final int notification_action_icon_size = 2131166081;
        public static final int notification_action_text_size = 2131166082;
        public static final int notification_big_circle_margin = 2131166083;
        public static final int notification_content_margin_start = 2131166084;
        public static final int notification_large_icon_height = 2131166085;
        public static final int notification_large_icon_width = 2131166086;
        public static final int notification_main_column_padding_top = 2131166087;
        public static final int notification_media_narrow_margin = 2131166088;
        public static final int notification_right_icon_size = 2131166089;
        public static final int notification_right_side_padding_top = 2131166090;
        public static final int notification_small_icon_background_padding = 2131166091;
        public static final int notification_small_icon_size_as_large = 2131166092;
        public static final int notification_subtext_size = 2131166093;
        public static final int notification_top_pad = 2131166094;
        public static final int notification_top_pad_large_text = 2131166095;
    }

    public static final class drawable {
        private drawable() {}

        public static final int notification_action_background = 2131231078;
        public static final int notification_bg = 2131231079;
        public static final int notification_bg_low = 2131231080;
        public static final int notification_bg_low_normal = 2131231081;
        public static final int notification_bg_low_pressed = 2131231082;
        public static final int notification_bg_normal = 2131231083;
        public static final int notification_bg_normal_pressed = 2131231084;
        public static final int notification_icon_background = 2131231085;
        public static final int notification_template_icon_bg = 2131231086;
        public static final int notification_template_icon_low_bg = 2131231087;
        public static final int notification_tile_bg = 2131231088;
        public static final int notify_panel_notification_icon_bg = 2131231089;
    }

    public static final class id {
        private id() {}

        public static final int action_container = 2131296329;
        public static final int action_divider = 2131296331;
        public static final int action_image = 2131296332;
        public static final int action_text = 2131296339;
        public static final int actions = 2131296340;
        public static final int async = 2131296359;
        public static final int blocking = 2131296370;
        public static final int bold = 2131296371;
        public static final int boldItalic = 2131296372;
        public static final int chronometer = 2131296453;
        public static final int forever = 2131296591;
        public static final int icon = 2131296624;
        public static final int icon_group = 2131296625;
        public static final int info = 2131296662;
        public static final int italic = 2131296665;
        public static final int line1 = 2131296702;
        public static final int line3 = 2131296703;
        public static final int normal = 2131296838;
        public static final int notification_background = 2131296840;
        public static final int notification_main_column = 2131296841;
        public static final int notification_main_column_container = 2131296842;
        public static final int right_icon = 2131296907;
        public static final int right_side = 2131296908;
        public static final int text = 2131297016;
        public static final int text2 = 2131297017;
        public static final int time = 2131297059;
        public static final int title = 2131297060;
    }

    public static final class integer {
        private integer() {}

        public static final int status_bar_notification_info_maxnum = 2131361860;
    }

    public static final class layout {
        private layout() {}

        public static final int notification_action = 2131493017;
        public static final int notification_action_tombstone = 2131493018;
        public static final int notification_template_custom_big = 2131493019;
        public static final int notification_template_icon_group = 2131493020;
        public static final int notification_template_part_chronometer = 2131493021;
        public static final int notification_template_part_time = 2131493022;
    }

    public static final class string {
        private string() {}

        public static final int status_bar_notification_info_overflow = 2131951942;
    }

    public static final class style {
        private style() {}

        public static final int TextAppearance_Compat_Notification = 2132017623;
        public static final int TextAppearance_Compat_Notification_Info = 2132017624;
        public static final int TextAppearance_Compat_Notification_Line2 = 2132017625;
        public static final int TextAppearance_Compat_Notification_Time = 2132017626;
        public static final int TextAppearance_Compat_Notification_Title = 2132017627;
        public static final int Widget_Compat_NotificationActionContainer = 2132017988;
        public static final int Widget_Compat_NotificationActionText = 2132017989;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] CombinedButton = {
            2130969123, 2130969131, 2130969778, 2130969794, 2130969795, 2130969796, 2130969797, 2130969798, 2130969799, 2130969800,
            2130969801 };
        public static final int CombinedButton_fontPrimaryText = 0;
        public static final int CombinedButton_fontSecondaryText = 1;
        public static final int CombinedButton_textExtraSpace = 2;
        public static final int CombinedButton_textPrimary = 3;
        public static final int CombinedButton_textPrimaryColor = 4;
        public static final int CombinedButton_textPrimarySize = 5;
        public static final int CombinedButton_textPrimaryStyle = 6;
        public static final int CombinedButton_textSecondary = 7;
        public static final int CombinedButton_textSecondaryColor = 8;
        public static final int CombinedButton_textSecondarySize = 9;
        public static final int CombinedButton_textSecondaryStyle = 10;
        public static final int[] CombinedCheckBox = {
            2130969123, 2130969131, 2130969778, 2130969794, 2130969795, 2130969796, 2130969797, 2130969798, 2130969799, 2130969800,
            2130969801 };
        public static final int CombinedCheckBox_fontPrimaryText = 0;
        public static final int CombinedCheckBox_fontSecondaryText = 1;
        public static final int CombinedCheckBox_textExtraSpace = 2;
        public static final int CombinedCheckBox_textPrimary = 3;
        public static final int CombinedCheckBox_textPrimaryColor = 4;
        public static final int CombinedCheckBox_textPrimarySize = 5;
        public static final int CombinedCheckBox_textPrimaryStyle = 6;
        public static final int CombinedCheckBox_textSecondary = 7;
        public static final int CombinedCheckBox_textSecondaryColor = 8;
        public static final int CombinedCheckBox_textSecondarySize = 9;
        public static final int CombinedCheckBox_textSecondaryStyle = 10;
        public static final int[] CombinedRadioButton = {
            2130969123, 2130969131, 2130969778, 2130969794, 2130969795, 2130969796, 2130969797, 2130969798, 2130969799, 2130969800,
            2130969801 };
        public static final int CombinedRadioButton_fontPrimaryText = 0;
        public static final int CombinedRadioButton_fontSecondaryText = 1;
        public static final int CombinedRadioButton_textExtraSpace = 2;
        public static final int CombinedRadioButton_textPrimary = 3;
        public static final int CombinedRadioButton_textPrimaryColor = 4;
        public static final int CombinedRadioButton_textPrimarySize = 5;
        public static final int CombinedRadioButton_textPrimaryStyle = 6;
        public static final int CombinedRadioButton_textSecondary = 7;
        public static final int CombinedRadioButton_textSecondaryColor = 8;
        public static final int CombinedRadioButton_textSecondarySize = 9;
        public static final int CombinedRadioButton_textSecondaryStyle = 10;
        public static final int[] CombinedTextView = {
            2130969123, 2130969131, 2130969778, 2130969794, 2130969795, 2130969796, 2130969797, 2130969798, 2130969799, 2130969800,
            2130969801 };
        public static final int CombinedTextView_fontPrimaryText = 0;
        public static final int CombinedTextView_fontSecondaryText = 1;
        public static final int CombinedTextView_textExtraSpace = 2;
        public static final int CombinedTextView_textPrimary = 3;
        public static final int CombinedTextView_textPrimaryColor = 4;
        public static final int CombinedTextView_textPrimarySize = 5;
        public static final int CombinedTextView_textPrimaryStyle = 6;
        public static final int CombinedTextView_textSecondary = 7;
        public static final int CombinedTextView_textSecondaryColor = 8;
        public static final int CombinedTextView_textSecondarySize = 9;
        public static final int CombinedTextView_textSecondaryStyle = 10;
        public static final int[] FontFamily = {
            2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130 };
        public static final int[] FontFamilyFont = {
            16844082, 16844083, 16844095, 16844143, 16844144, 2130969121, 2130969132, 2130969133, 2130969134, 2130969883 };
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int FontFamily_fontProviderSystemFontFamily = 6;
    }
}
