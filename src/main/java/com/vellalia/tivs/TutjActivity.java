/*
 * XtActivity unchanged, except its inherited url is set to the tutj.php endpoint once XtActivity's
 * constructor has run.
 */
package com.vellalia.tivs;

public class TutjActivity extends XtActivity {
    { url = "https://www.videosite.example/ap/tutj.php"; }
}
