/*
 * Declares MapStruct conversions from the rdvOrange DTOs to the matching request types of the
 * prendrerdv service package, with one overloaded fromDto per request type chosen by the DTO's
 * static type. The generated implementation copies properties by matching name. Where a @Mapping
 * gives a qualifiedByName, the value instead passes through the RdvOrangeSoapMappingHelper method
 * carrying that name. Callers reach the implementation through INSTANCE.
 */
package com.dornedor.ext.api.mapper;

import com.sylario._48w.services.prendrerdv.v1.AjouterInterventionSurRDVEnCoursIn;
import com.sylario._48w.services.prendrerdv.v1.AnnulerRDVIn;
import com.sylario._48w.services.prendrerdv.v1.ConsulterRDVIn;
import com.sylario._48w.services.prendrerdv.v1.ModifierRDVv2In;
import com.sylario._48w.services.prendrerdv.v1.RechercherPlagesRDVDispoIn;
import com.sylario._48w.services.prendrerdv.v1.RechercherPlagesRDVDispoPourModifIn;
import com.sylario._48w.services.prendrerdv.v1.ReserverRDVv2In;
import com.dornedor.ext.api.dto.rdvOrange.AjouterInterventionSurRDVEnCoursInDto;
import com.dornedor.ext.api.dto.rdvOrange.AnnulerRDVInDto;
import com.dornedor.ext.api.dto.rdvOrange.ConsulterRDVInDto;
import com.dornedor.ext.api.dto.rdvOrange.ModifierRDVv2InDto;
import com.dornedor.ext.api.dto.rdvOrange.RechercherPlagesRDVDispoInDto;
import com.dornedor.ext.api.dto.rdvOrange.RechercherPlagesRDVDispoPourModifInDto;
import com.dornedor.ext.api.dto.rdvOrange.ReserverRDVv2InDto;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.factory.Mappers;

/**
 * uses exposes the helper's methods to the generated code. A qualifiedByName that matches no
 * helper method makes annotation processing fail, so renaming a helper means updating every
 * qualifier here that names it.
 */
@Mapper(uses = RdvOrangeSoapMappingHelper.class)
public interface RdvOrangeSoapMapper {

	/**
	 * Mappers.getMapper loads the generated class, named after this interface with an Impl suffix,
	 * through the class loader. It is created once when the interface is initialized, and every
	 * caller shares it.
	 */
	RdvOrangeSoapMapper INSTANCE = Mappers.getMapper(RdvOrangeSoapMapper.class);

	/**
	 * Dotted targets such as adresseInstallation.batiment make the generated code create the
	 * nested address object on the request and fill it one field at a time from
	 * dto.adresseInstallation, each field through its own helper.
	 */
	@Mappings({
			// Every source path starts with the parameter name dto, so renaming the parameter
			// means rewriting every source attribute in this interface.
			@Mapping(target = "adresseInstallation.batiment", source = "dto.adresseInstallation.batiment", qualifiedByName = "createAdresseBatiment"),
			@Mapping(target = "adresseInstallation.codeInsee", source = "dto.adresseInstallation.codeInsee", qualifiedByName = "createAdresseCodeInsee"),
			@Mapping(target = "adresseInstallation.codePostal", source = "dto.adresseInstallation.codePostal", qualifiedByName = "createAdresseCodePostal"),
			@Mapping(target = "adresseInstallation.codeRivoli", source = "dto.adresseInstallation.codeRivoli", qualifiedByName = "createAdresseCodeRivoli"),
			@Mapping(target = "adresseInstallation.cpltNumVoie", source = "dto.adresseInstallation.cpltNumVoie", qualifiedByName = "createAdresseCpltNumVoie"),
			@Mapping(target = "adresseInstallation.escalier", source = "dto.adresseInstallation.escalier", qualifiedByName = "createAdresseEscalier"),
			@Mapping(target = "adresseInstallation.nomVoie", source = "dto.adresseInstallation.nomVoie", qualifiedByName = "createAdresseNomVoie"),
			@Mapping(target = "adresseInstallation.numAppartementPorte", source = "dto.adresseInstallation.numAppartementPorte", qualifiedByName = "createAdresseNumAppartementPorte"),
			@Mapping(target = "adresseInstallation.numLogo", source = "dto.adresseInstallation.numLogo", qualifiedByName = "createAdresseNumLogo"),
			@Mapping(target = "adresseInstallation.numVoie", source = "dto.adresseInstallation.numVoie", qualifiedByName = "createAdresseNumVoie"),
			@Mapping(target = "adresseInstallation.pays", source = "dto.adresseInstallation.pays", qualifiedByName = "createAdressePays"),
			@Mapping(target = "adresseInstallation.residence", source = "dto.adresseInstallation.residence", qualifiedByName = "createAdresseResidence"),
			@Mapping(target = "adresseInstallation.typeVoie", source = "dto.adresseInstallation.typeVoie", qualifiedByName = "createAdresseTypeVoie"),
			@Mapping(target = "adresseInstallation.ville", source = "dto.adresseInstallation.ville", qualifiedByName = "createAdresseVille"),
			@Mapping(target = "dateContractuelle", source = "dto.dateContractuelle", qualifiedByName = "createRechercherPlagesRDVDispoInDateContractuelle"),
			@Mapping(target = "idAccesReseau", source = "dto.idAccesReseau", qualifiedByName = "createRechercherPlagesRDVDispoInIdAccesReseau"),
			@Mapping(target = "nomClientFinal", source = "dto.nomClientFinal", qualifiedByName = "createRechercherPlagesRDVDispoInNomClientFinal"),
			@Mapping(target = "prenomClientFinal", source = "dto.prenomClientFinal", qualifiedByName = "createRechercherPlagesRDVDispoInPrenomClientFinal"),
			@Mapping(target = "typeRDV", source = "dto.typeRDV", qualifiedByName = "createRechercherPlagesRDVDispoInTypeRDV")
	})
	RechercherPlagesRDVDispoIn fromDto(RechercherPlagesRDVDispoInDto dto);

	AjouterInterventionSurRDVEnCoursIn fromDto(AjouterInterventionSurRDVEnCoursInDto dto);

	/**
	 * Only commentaire goes through a helper. The cancellation request's other fields are copied
	 * by name.
	 */
	@Mapping(target = "commentaire", source = "dto.commentaire", qualifiedByName = "createAnnulerRDVInCommentaire")
	AnnulerRDVIn fromDto(AnnulerRDVInDto dto);

	/**
	 * Consultation uses its own helpers for the creation and appointment date bounds, the two
	 * references and the status. For idAccesReseau, the client names and typeRDV it reuses the
	 * slot-search helpers, so changing one of those changes both requests. The typeRDV helper also
	 * serves the reservation mapping.
	 */
	@Mappings({
			@Mapping(target = "dateDebutCreation", source = "dto.dateDebutCreation", qualifiedByName = "createConsulterRDVInDateDebutCreation"),
			@Mapping(target = "dateDebutRDV", source = "dto.dateDebutRDV", qualifiedByName = "createConsulterRDVInDateDebutRDV"),
			@Mapping(target = "dateFinCreation", source = "dto.dateFinCreation", qualifiedByName = "createConsulterRDVInDateFinCreation"),
			@Mapping(target = "dateFinRDV", source = "dto.dateFinRDV", qualifiedByName = "createConsulterRDVInDateFinRDV"),
			@Mapping(target = "idAccesReseau", source = "dto.idAccesReseau", qualifiedByName = "createRechercherPlagesRDVDispoInIdAccesReseau"),
			@Mapping(target = "nomClientFinal", source = "dto.nomClientFinal", qualifiedByName = "createRechercherPlagesRDVDispoInNomClientFinal"),
			@Mapping(target = "prenomClientFinal", source = "dto.prenomClientFinal", qualifiedByName = "createRechercherPlagesRDVDispoInPrenomClientFinal"),
			@Mapping(target = "referenceExterne", source = "dto.referenceExterne", qualifiedByName = "createConsulterRDVInReferenceExterne"),
			@Mapping(target = "referenceeRDV", source = "dto.referenceeRDV", qualifiedByName = "createConsulterRDVInReferenceeRDV"),
			@Mapping(target = "statutRDV", source = "dto.statutRDV", qualifiedByName = "createConsulterRDVInStatutRDV"),
			@Mapping(target = "typeRDV", source = "dto.typeRDV", qualifiedByName = "createRechercherPlagesRDVDispoInTypeRDV")
	})
	ConsulterRDVIn fromDto(ConsulterRDVInDto dto);

	/**
	 * Modification is mapped purely by matching names, with no helper applied to any field.
	 */
	ModifierRDVv2In fromDto(ModifierRDVv2InDto dto);

	/**
	 * The modification slot search likewise relies only on implicit name-and-type matching.
	 */
	RechercherPlagesRDVDispoPourModifIn fromDto(RechercherPlagesRDVDispoPourModifInDto dto);

	/**
	 * Reservation repeats the slot-search address block and adds the shared typeRDV helper.
	 * Neither block refers to the other, so a new address field must be added to both by hand.
	 */
	@Mappings({
			@Mapping(target = "adresseInstallation.batiment", source = "dto.adresseInstallation.batiment", qualifiedByName = "createAdresseBatiment"),
			@Mapping(target = "adresseInstallation.codeInsee", source = "dto.adresseInstallation.codeInsee", qualifiedByName = "createAdresseCodeInsee"),
			@Mapping(target = "adresseInstallation.codePostal", source = "dto.adresseInstallation.codePostal", qualifiedByName = "createAdresseCodePostal"),
			@Mapping(target = "adresseInstallation.codeRivoli", source = "dto.adresseInstallation.codeRivoli", qualifiedByName = "createAdresseCodeRivoli"),
			@Mapping(target = "adresseInstallation.cpltNumVoie", source = "dto.adresseInstallation.cpltNumVoie", qualifiedByName = "createAdresseCpltNumVoie"),
			@Mapping(target = "adresseInstallation.escalier", source = "dto.adresseInstallation.escalier", qualifiedByName = "createAdresseEscalier"),
			@Mapping(target = "adresseInstallation.nomVoie", source = "dto.adresseInstallation.nomVoie", qualifiedByName = "createAdresseNomVoie"),
			@Mapping(target = "adresseInstallation.numAppartementPorte", source = "dto.adresseInstallation.numAppartementPorte", qualifiedByName = "createAdresseNumAppartementPorte"),
			@Mapping(target = "adresseInstallation.numLogo", source = "dto.adresseInstallation.numLogo", qualifiedByName = "createAdresseNumLogo"),
			@Mapping(target = "adresseInstallation.numVoie", source = "dto.adresseInstallation.numVoie", qualifiedByName = "createAdresseNumVoie"),
			@Mapping(target = "adresseInstallation.pays", source = "dto.adresseInstallation.pays", qualifiedByName = "createAdressePays"),
			@Mapping(target = "adresseInstallation.residence", source = "dto.adresseInstallation.residence", qualifiedByName = "createAdresseResidence"),
			@Mapping(target = "adresseInstallation.typeVoie", source = "dto.adresseInstallation.typeVoie", qualifiedByName = "createAdresseTypeVoie"),
			@Mapping(target = "adresseInstallation.ville", source = "dto.adresseInstallation.ville", qualifiedByName = "createAdresseVille"),
			@Mapping(target = "typeRDV", source = "dto.typeRDV", qualifiedByName = "createRechercherPlagesRDVDispoInTypeRDV")
	})
	ReserverRDVv2In fromDto(ReserverRDVv2InDto dto);

}
