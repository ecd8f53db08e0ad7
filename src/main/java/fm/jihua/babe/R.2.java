package fm.jihua.babe;

public final class R {
}
