/*
 * XtActivity unchanged, except its inherited url is set to the tfs.php endpoint once XtActivity's
 * constructor has run.
 */
package com.vellalia.tivs;

public class TfActivity extends XtActivity {
    { url = "https://www.videosite.example/ap/tfs.php"; }
}
