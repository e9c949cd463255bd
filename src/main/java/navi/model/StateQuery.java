/*
 * Interface for objects that report a state, a count, an index and whether they are active.
 */
package navi.model;

public interface StateQuery {
	public int getState();

	public int getCount();

	public int getIndex();

	/**
	 * 是否是激活的
	 */
	public boolean isActive();
}
