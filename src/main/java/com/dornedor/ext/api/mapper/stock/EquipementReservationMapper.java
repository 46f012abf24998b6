/*
 * Turns a stock equipment found for a reservation into its reservation DTO, and records which of
 * the equipment's identifiers the requested value matched.
 */
package com.dornedor.ext.api.mapper.stock;

import com.dornedor.ext.api.dto.stock.EquipementReservationDto;
import com.dornedor.ext.service.stock.EquipementStock;

import jakarta.enterprise.context.ApplicationScoped;

import java.util.Objects;

import org.cyberix.admin.exception.BusinessException;

@ApplicationScoped
// Maps a reserved stock equipment to its reservation DTO.
// The attributeCode tells which equipment identifier (MAC, serial number or SIM number) matched.
public class EquipementReservationMapper {

    /**
     * A null equipment means nothing was found for the identifier and raises a business error;
     * otherwise the DTO echoes the requested identifier.
     */
    public EquipementReservationDto toDto(EquipementStock equipement, String identifiantEquipement) {
        if (equipement == null) {
            throw new BusinessException("Aucun équipement disponible pour l'identifiant " + identifiantEquipement);
        }
        return new EquipementReservationDto()
                .identifiant(identifiantEquipement)
                .typeEquipement(equipement.typeEquipement())
                .attributeCode(attributeCode(equipement, identifiantEquipement));
    }

    /**
     * Checks MAC, then serial number, then SIM number, and the first exact, case-sensitive match
     * wins, so a value equal to both MAC and serial number gives AT_MAC. A null identifier matches
     * a null attribute through Objects.equals; no match raises a business error.
     */
    private String attributeCode(EquipementStock equipement, String identifiant) {
        if (Objects.equals(identifiant, equipement.mac())) {
            return "AT_MAC";
        }
        if (Objects.equals(identifiant, equipement.noSerie())) {
            return "AT_NO_SERIE";
        }
        if (Objects.equals(identifiant, equipement.noSim())) {
            return "AT_NO_SIM";
        }
        throw new BusinessException("L'identifiant réservé ne correspond à aucun attribut de l'équipement");
    }
}
