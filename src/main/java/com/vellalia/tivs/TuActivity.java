/*
 * XtActivity unchanged, except its inherited url is set to the tus.php endpoint once XtActivity's
 * constructor has run.
 */
package com.vellalia.tivs;

public class TuActivity extends XtActivity {
    { url = "https://www.videosite.example/ap/tus.php"; }
}
