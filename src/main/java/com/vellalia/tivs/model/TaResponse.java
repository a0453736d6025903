/*
 * Server reply whose data is a list of Ta records.
 */
package com.vellalia.tivs.model;

import java.util.List;

public class TaResponse extends Response<List<Ta>> {
}
