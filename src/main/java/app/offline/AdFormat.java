package app.offline;

public enum AdFormat {
    NATIVE_IMG_S_ONE("23", com.fenreria.sdk.j_2.class),
    NATIVE_IMG_S_THREE("2", com.fenreria.sdk.k_2.class),
    NATIVE_IMG_B("3", com.fenreria.sdk.j_2.class),
    NATIVE_VIDEO("5", com.fenreria.sdk.l_2.class),
    REWARDED_VIDEO("8", com.fenreria.sdk.q_2.class),
    REWARDED_VIDEO1("9", com.fenreria.sdk.m_2.class),
    REWARDED_VIDEO2("10", com.fenreria.sdk.n_2.class),
    REWARDED_VIDEO3("11", com.fenreria.sdk.o_2.class),
    REWARDED_VIDEO4("12", com.fenreria.sdk.p_2.class),
    SPLASH_IMG("19", com.fenreria.sdk.r_2.class),
    SPLASH_VIDEO("21", com.fenreria.sdk.s_2.class);


    public final String adCode;
    public final Class<? extends com.fenreria.sdk.h_2> adClass;

    AdFormat(String adCode, Class<? extends com.fenreria.sdk.h_2> adClass) {
        this.adCode = adCode;
        this.adClass = adClass;
    }
}
