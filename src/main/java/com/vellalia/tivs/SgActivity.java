/*
 * Reuses XtActivity as is; its instance initializer only gives the inherited url field this
 * screen's endpoint.
 */
package com.vellalia.tivs;

public class SgActivity extends XtActivity {
    { url = "https://www.videosite.example/ap/sgs.php"; }
}
