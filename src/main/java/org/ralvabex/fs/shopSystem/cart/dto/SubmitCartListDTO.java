/*
 * Holds a list of SubmitCartDTO cart lines, with Lombok-generated accessors.
 */
package org.ralvabex.fs.shopSystem.cart.dto;

import java.util.List;

import lombok.Data;

@Data
public class SubmitCartListDTO {
    private List<SubmitCartDTO> items;
}
