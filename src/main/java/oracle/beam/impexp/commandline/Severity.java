package oracle.beam.impexp.commandline;

/**
 * Different failure severity levels used for validation and immediate failure of the Import/Export
 * operations.
 */
enum Severity {
  /**
   * Given with each failure that a validator adds to an OperationRequest.
   */
  ERROR, WARN;
}
