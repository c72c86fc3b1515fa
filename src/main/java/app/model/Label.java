/*
 * Plain holder for a single name string, with a getter and an empty constructor.
 */
package app.model;

public class Label {
    public String name;

    public Label(){}
    public String getName() {
        return name;
    }


}
