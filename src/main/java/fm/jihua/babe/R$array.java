package fm.jihua.babe;

public final class R$array {

    public static final int share_hints = 2131034112;
    public static final int UMageList = 2131034113;
    public static final int UMgenderList = 2131034114;
}
