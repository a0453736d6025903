/*
 * Types a Response whose payload is a list of Vp rows.
 */
package com.vellalia.tivs.model;

import java.util.List;

public class VpResponse extends Response<List<Vp>> {
}
