/*
 * Stand-in for the ksoap2 library: a SOAP element with a namespace, a name and an ordered list of
 * named properties. A property value is a String (or number) for a leaf element, or a nested
 * SoapObject for an element with child elements. Names may repeat (rows of a table).
 */
package org.ksoap2.serialization;

import java.util.ArrayList;

public class SoapObject {

    protected String namespace;
    protected String name;
    protected final ArrayList<String> propertyNames = new ArrayList<String>();
    protected final ArrayList<Object> propertyValues = new ArrayList<Object>();

    public SoapObject() {
        this("", "");
    }

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    /** Appends a property; the same name may be added more than once. */
    public SoapObject addProperty(String name, Object value) {
        propertyNames.add(name);
        propertyValues.add(value);
        return this;
    }

    public int getPropertyCount() {
        return propertyValues.size();
    }

    public Object getProperty(int index) {
        return propertyValues.get(index);
    }

    public String getPropertyName(int index) {
        return propertyNames.get(index);
    }

    /** Value of the first property called name; throws RuntimeException when there is none. */
    public Object getProperty(String name) {
        int i = propertyNames.indexOf(name);
        if (i < 0)
            throw new RuntimeException("illegal property: " + name);
        return propertyValues.get(i);
    }

    public boolean hasProperty(String name) {
        return propertyNames.indexOf(name) >= 0;
    }

    /** For example "Table{enq_id=12; cust_nm=Ram; }"; an empty object gives "Table{}". */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(name).append('{');
        for (int i = 0; i < propertyValues.size(); i++)
            sb.append(propertyNames.get(i)).append('=').append(propertyValues.get(i)).append("; ");
        sb.append('}');
        return sb.toString();
    }
}
