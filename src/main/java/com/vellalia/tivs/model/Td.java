/*
 * Declares no fields or methods, so parsing JSON into it keeps nothing.
 */
package com.vellalia.tivs.model;

public class Td {
}
