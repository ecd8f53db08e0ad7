package fm.jihua.babe;

public final class R$dimen {
    public static final int body_padding_medium = 2131165184;
    public static final int body_padding_large = 2131165185;
    public static final int text_size_small = 2131165186;
    public static final int text_size_medium = 2131165187;
    public static final int text_size_large = 2131165188;
    public static final int text_size_xlarge = 2131165189;
    public static final int speaker_image_size = 2131165190;
    public static final int speaker_image_padding = 2131165191;
    public static final int vendor_image_size = 2131165192;
    public static final int actionbar_height = 2131165193;
    public static final int actionbar_item_height = 2131165194;
    public static final int actionbar_item_width = 2131165195;
    public static final int alphabet_size = 2131165196;
    public static final int umeng_socialize_pad_window_height = 2131165197;
    public static final int umeng_socialize_pad_window_width = 2131165198;
}
