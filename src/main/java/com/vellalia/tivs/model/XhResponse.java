/*
 * Types a Response whose payload is a list of Xh rows.
 */
package com.vellalia.tivs.model;

import java.util.List;

public class XhResponse extends Response<List<Xh>> {
}
