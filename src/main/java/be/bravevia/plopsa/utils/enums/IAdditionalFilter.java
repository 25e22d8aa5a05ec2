/*
 * An empty public class; it declares no fields, constructors or methods.
 */
package be.bravevia.plopsa.utils.enums;

public class IAdditionalFilter {

}
