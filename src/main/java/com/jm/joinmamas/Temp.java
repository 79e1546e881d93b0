/*
 * Declares a public class with no fields, methods or explicit constructors.
 */
package com.jm.joinmamas;

public class Temp {

}
