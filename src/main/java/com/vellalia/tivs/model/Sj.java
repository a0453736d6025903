/*
 * A plain Item used for picture-set rows.
 */
package com.vellalia.tivs.model;

public class Sj extends Item {
}
