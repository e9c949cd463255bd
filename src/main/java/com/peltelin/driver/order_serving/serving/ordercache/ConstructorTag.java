/*
 * Declares an empty final class with no fields or methods.
 */
package com.peltelin.driver.order_serving.serving.ordercache;

public final class ConstructorTag {

}
