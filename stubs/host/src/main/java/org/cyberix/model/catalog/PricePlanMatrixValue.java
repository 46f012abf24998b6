// Stand-in of the host platform: value of a matrix line in one column (a string or a numeric range).
package org.cyberix.model.catalog;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;

import org.cyberix.model.BaseEntity;

@Entity
@Table(name = "cpq_price_plan_matrix_value")
public class PricePlanMatrixValue extends BaseEntity {

    @ManyToOne
    @JoinColumn(name = "ppml_id")
    private PricePlanMatrixLine pricePlanMatrixLine;

    @ManyToOne
    @JoinColumn(name = "ppm_column_id")
    private PricePlanMatrixColumn pricePlanMatrixColumn;

    @Column(name = "string_value")
    private String stringValue;

    @Column(name = "from_double_value")
    private Double fromDoubleValue;

    @Column(name = "to_double_value")
    private Double toDoubleValue;

    public PricePlanMatrixLine getPricePlanMatrixLine() { return pricePlanMatrixLine; }
    public void setPricePlanMatrixLine(PricePlanMatrixLine line) { this.pricePlanMatrixLine = line; }
    public PricePlanMatrixColumn getPricePlanMatrixColumn() { return pricePlanMatrixColumn; }
    public void setPricePlanMatrixColumn(PricePlanMatrixColumn column) { this.pricePlanMatrixColumn = column; }
    public String getStringValue() { return stringValue; }
    public void setStringValue(String stringValue) { this.stringValue = stringValue; }
    public Double getFromDoubleValue() { return fromDoubleValue; }
    public void setFromDoubleValue(Double fromDoubleValue) { this.fromDoubleValue = fromDoubleValue; }
    public Double getToDoubleValue() { return toDoubleValue; }
    public void setToDoubleValue(Double toDoubleValue) { this.toDoubleValue = toDoubleValue; }
}
