/*
 * Mutable holder of three strings: identifiant, typeEquipement and attributeCode. Each fluent
 * method named after a field assigns that field and returns this, so a reservation can be filled
 * in one chained expression. Fields that are never set stay null.
 */
package com.dornedor.ext.api.dto.stock;

public class EquipementReservationDto {

  private String identifiant;
  private String typeEquipement;
  private String attributeCode;

  public String getIdentifiant() {
    return identifiant;
  }

  public EquipementReservationDto identifiant(String identifiant) {
    this.identifiant = identifiant;
    return this;
  }

  public String getTypeEquipement() {
    return typeEquipement;
  }

  public EquipementReservationDto typeEquipement(String typeEquipement) {
    this.typeEquipement = typeEquipement;
    return this;
  }

  public String getAttributeCode() {
    return attributeCode;
  }

  public EquipementReservationDto attributeCode(String attributeCode) {
    this.attributeCode = attributeCode;
    return this;
  }
}
