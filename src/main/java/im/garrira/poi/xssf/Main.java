/*
 * Command-line timing check for workbook loading. It opens the workbook named by the first
 * argument, or a built-in path when no argument is given. It then times a pass over every cell's
 * raw value in the first sheet.
 */
package im.garrira.poi.xssf;

import java.io.File;

import lombok.SneakyThrows;

import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class Main {

       @SneakyThrows
       public static void main(String[] args){

           File file = new File(args.length > 0 ? args[0] : "/Users/user/Downloads/wps-dispimg.xlsx");

           long t0 = System.currentTimeMillis();

           XSSFWorkbook workbook = new XSSFWorkbook(file);

           System.out.println("load sheet cost: "+ (System.currentTimeMillis() - t0) + " ms");

           XSSFSheet sheet = workbook.getSheetAt(0);
           long t1 = System.currentTimeMillis();
           // getLastRowNum is the last row's index, so the bound is inclusive; rows that are
           // absent come back null and are skipped.
           for(int i = 0; i<=sheet.getLastRowNum(); i++) {
               XSSFRow row = sheet.getRow(i);
               if(row == null) {
                   continue;
               }
               // getLastCellNum is one past the last cell index, so the bound is exclusive.
               for(int j = 0; j < row.getLastCellNum(); j++) {
                   XSSFCell cell = row.getCell(j);
                   if(cell != null) {
                       cell.getRawValue();
                   }
               }
           }
           System.out.println("iterate sheet cost: " + (System.currentTimeMillis() - t1) + " ms");

           workbook.close();

       }

}
