/*
 * Server reply whose data is a list of Tb entries.
 */
package com.vellalia.tivs.model;

import java.util.List;

public class TbResponse extends Response<List<Tb>> {
}
