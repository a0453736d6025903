/*
 * An Entry with no fields of its own, used by KeAdapter.
 */
package com.vellalia.tivs.model;

public class Ke extends Entry {
}
