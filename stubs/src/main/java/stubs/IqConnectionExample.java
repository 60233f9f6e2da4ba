package stubs;

import javax.validation.Validation;

import com.telralix.nexus.api.extdirect.selfhosted.clm.model.IqConnectionXo;

/**
 * Stand-in for the host's IQ server form. Usage: IqConnectionExample url type username password timeoutSeconds
 */
public class IqConnectionExample
{
  public static void main(final String[] args) {
    IqConnectionXo connection = new IqConnectionXo(true, args[0], args[1], false, Integer.valueOf(args[4]), null,
        true, false);
    connection.setUsername("-".equals(args[2]) ? null : args[2]);
    connection.setPassword("-".equals(args[3]) ? null : args[3]);
    System.out.println(connection);
    Validation.buildDefaultValidatorFactory().getValidator().validate(connection)
        .forEach(violation -> System.out.println(violation.getPropertyPath() + ": " + violation.getMessage()));
  }
}
