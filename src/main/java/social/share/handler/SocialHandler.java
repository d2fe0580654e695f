package social.share.handler;

import android.content.Intent;

/**
 * One social platform's sign-in and sharing, kept by SugarActivity per platform.
 */
public interface SocialHandler {
    void signIn();

    void signOut();

    void share(int platform, String title, String text, String imagePath, String url);

    /**
     * Sees every activity result, so it must ignore request codes it does not own.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
