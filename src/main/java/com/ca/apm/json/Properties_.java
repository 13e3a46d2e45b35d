/*
 * Empty class with no fields or methods.
 */
package com.ca.apm.json;

public class Properties_ {

}
