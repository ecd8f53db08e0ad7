package fm.jihua.babe;

public final class R$style {
    public static final int ActionBar=0x7f090008;
    public static final int ActionBarHomeItem=0x7f09000a;
    public static final int ActionBarHomeLogo=0x7f09000b;
    public static final int ActionBarItem=0x7f090009;
    public static final int ActionBarProgressBar=0x7f09000c;
    public static final int AnimationActivity=0x7f090005;
    public static final int DashboardButton=0x7f090007;
    public static final int Dialog_Fullscreen=0x7f090002;
    public static final int Dialog_WindowFullscreen=0x7f090003;
    public static final int Dialog_WindowFullscreen_Transparent=0x7f090004;
    public static final int LoadingTheme=0x7f09000e;
    public static final int StatusBarBackground=0x7f090000;
    public static final int TransparentExpandableListView=0x7f090010;
    public static final int TransparentListView=0x7f09000f;
    public static final int ThemeActivity=0x7f090006;
    public static final int Theme_UMDefault=0x7f090019;
    public static final int Theme_UMDialog=0x7f090018;
    public static final int XTheme=0x7f09000d;
    public static final int XWindowTitle=0x7f090001;
    public static final int umeng_socialize_action_bar_item_im=0x7f090012;
    public static final int umeng_socialize_action_bar_item_tv=0x7f090013;
    public static final int umeng_socialize_action_bar_itemlayout=0x7f090011;
    public static final int umeng_socialize_dialog_anim_fade=0x7f090017;
    public static final int umeng_socialize_dialog_animations=0x7f090016;
    public static final int umeng_socialize_popup_dialog=0x7f090015;
    public static final int umeng_socialize_popup_dialog_anim=0x7f090014;
    public static final int umeng_xp_dialog_animations=0x7f090021;
    public static final int umeng_xp_dialog_but=0x7f09001d;
    public static final int umeng_xp_dialog_cancel=0x7f09001f;
    public static final int umeng_xp_dialog_download=0x7f09001e;
    public static final int umeng_xp_dialog_download_window=0x7f090020;
    public static final int umeng_xp_download_but=0x7f09001b;
    public static final int umeng_xp_grad_but=0x7f09001a;
    public static final int umeng_xp_more_but=0x7f09001c;
}
