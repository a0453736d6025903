/*
 * Server reply whose data is a single Ts object, not a list.
 */
package com.vellalia.tivs.model;

public class TsResponse extends Response<Ts> {
}
