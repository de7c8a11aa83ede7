/*
 * Contract for command-line actions: process receives the persistence service, config session,
 * import/export client and request, and returns a count of handled items.
 */
package oracle.beam.impexp.commandline.strategy;

import oracle.beam.common.client.service.impexp.BeamImportExport;
import oracle.beam.common.client.service.persistence.BeamPersistence;
import oracle.beam.config.common.ConfigSession;
import oracle.beam.impexp.commandline.OperationRequest;

/**
 * Interface for all the actions to be performed
 */
public interface IAction
{
  public int process(BeamPersistence beamPersistence, ConfigSession configSession, BeamImportExport oMdsClient, OperationRequest req) throws Exception;
  
}
