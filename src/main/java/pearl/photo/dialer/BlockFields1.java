package pearl.photo.dialer;

/**
 * The same contact row, for the keypad's list (ListViewAdapter1).
 */
public class BlockFields1 extends BlockFields {
}
