/*
 * Checks an e-mail entered for an invite list and throws a ValidateException with a Portuguese
 * message on the first rule it breaks. The checks run in order: empty, already in the list, then
 * format. So a duplicate of an invalid address reports the duplicate.
 */
package app.invite;

import br.com.taldator.braletia.braletiaManagement.BraletiaServer;

import framework.exception.ValidateException;

import java.util.ArrayList;

import app.core.CommonUtils;
import util.ByteStringUtils;

public final class EmailValidator {
    public final BraletiaServer server;

    public EmailValidator(BraletiaServer braletiaServer) {
        this.server = braletiaServer;
    }

    public static void validate(String str, ArrayList arrayList) throws ValidateException {
        if (ByteStringUtils.isEmpty(str)) {
            throw new ValidateException("É necessário informar o e-mail");
        } else if (arrayList.contains(str)) {
            throw new ValidateException("O e-mail informado já consta na lista");
        } else if (!CommonUtils.isValidEmail(str)) {
            throw new ValidateException("O e-mail informado não é válido");
        }
    }
}
