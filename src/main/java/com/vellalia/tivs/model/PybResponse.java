/*
 * Server reply whose data is a list of Pyb posts.
 */
package com.vellalia.tivs.model;

import java.util.List;

public class PybResponse extends Response<List<Pyb>> {
}
