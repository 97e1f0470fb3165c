package app.menu;

/**
 * Serviços da plataforma usados pelo menu: compartilhar, estado de áudio e links externos.
 */
public interface PlatformHost {
    void share();
    void setAudioState(boolean musicOn, boolean soundOn);
    /**
     * Either URL may be null. The menu checks both before opening them.
     */
    String getPrivacyUrl();
    String getRateUrl();
}
