/*
 * Declares an empty final class with no fields or methods.
 */
package Dictionary;

public final class  Spare{

}
