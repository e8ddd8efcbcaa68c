/*
 * Declares a ship: its cells, the result of a hit, and adding a cell, which may throw.
 */
package sb;

public interface Ship extends Battle {
    SeaBean[] getShip();
    int getBangResult( SeaBean seaBean );
    void add( SeaBean seaBean ) throws Exception;
}
