/*
 * Contract for implementers that report an integer size and provide flush.
 */
package unnamed;

public interface Task {

	int size();

	void flush();
}
