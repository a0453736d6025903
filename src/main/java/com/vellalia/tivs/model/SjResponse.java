/*
 * Server reply whose data is a list of Sj items.
 */
package com.vellalia.tivs.model;

import java.util.List;

public class SjResponse extends Response<List<Sj>> {
}
