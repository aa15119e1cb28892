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

           // Times the workbook load and one pass over the cells of the first sheet.
           File file = new File("/Users/user/Downloads/wps-dispimg.xlsx");

           long t0 = System.currentTimeMillis();

           XSSFWorkbook workbook = new XSSFWorkbook(file);

           System.out.println("load sheet cost: "+ (System.currentTimeMillis() - t0) + " ms");

           XSSFSheet sheetAt = workbook.getSheetAt(0);
           long t1 = System.currentTimeMillis();
           // The loop stops at the physical row count rather than the last row index, so rows
           // after gaps in sparse sheets are skipped.
           for(int i = 0; i<sheetAt.getPhysicalNumberOfRows(); i++) {
               XSSFRow row = sheetAt.getRow(i);
               if(row == null) {
                   continue;
               }
               // getLastCellNum is one past the last cell index, and -1 for an empty row.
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
