package torsavan.sns.com.admodel;

/**
 * What an ad view of this module reports to its owner.
 */
public interface AdListener {
    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onAdClosed();

    void onAdFailed(String msg);
}
