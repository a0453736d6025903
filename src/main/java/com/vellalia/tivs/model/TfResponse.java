/*
 * Server reply whose data is a list of Tf items.
 */
package com.vellalia.tivs.model;

import java.util.List;

public class TfResponse extends Response<List<Tf>> {
}
