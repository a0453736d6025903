/*
 * Server reply whose data is a list of Ke entries.
 */
package com.vellalia.tivs.model;

import java.util.List;

public class KeResponse extends Response<List<Ke>> {
}
