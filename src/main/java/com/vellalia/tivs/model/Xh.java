/*
 * Marks Item rows as Xh, adding no fields or behaviour.
 */
package com.vellalia.tivs.model;

public class Xh extends Item {
}
