/*
 * An Entry with no fields of its own, used by TbAdapter.
 */
package com.vellalia.tivs.model;

public class Tb extends Entry {
}
