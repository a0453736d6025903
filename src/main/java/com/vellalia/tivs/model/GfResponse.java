/*
 * Server reply whose data is a list of Gf items.
 */
package com.vellalia.tivs.model;

import java.util.List;

public class GfResponse extends Response<List<Gf>> {
}
